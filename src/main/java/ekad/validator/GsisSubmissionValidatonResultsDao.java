/*
 * Holds the outcome of one validation: the list of error messages and, when parsing got far
 * enough, the typed submission object. Each field stays null until its setter is called.
 */
package ekad.validator;

import java.util.List;

/**
 * Class for storing the results of  GSIS Submissions
 * <br>
 * 
 */
public class GsisSubmissionValidatonResultsDao<T> {

	private List<String> validatonErrorsList;

	private T submissionObject;

	public List<String> getValidationErrorsList() {
		return validatonErrorsList;
	}

	public void setValidatonErrorsList(List<String> validatonErrorsList) {
		this.validatonErrorsList = validatonErrorsList;
	}

	public T getSubmissionObject() {
		return submissionObject;
	}

	public void setSubmissionObject(T submissionObject) {
		this.submissionObject = submissionObject;
	}
	
	

}
