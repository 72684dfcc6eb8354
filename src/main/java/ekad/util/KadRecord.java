package ekad.util;

public class KadRecord {

	/**
	 * Null until setKad is called, so getKad may return null.
	 */
	protected Integer kad = null;

	/**
	 * @return the kad
	 */
	
	public Integer getKad() {
		return kad;
	}

	/**
	 * @param kad
	 *            the kad to set
	 */
	public void setKad(Integer kad) {
		this.kad = kad;
	}

}
