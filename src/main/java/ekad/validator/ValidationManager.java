package ekad.validator;

import java.io.IOException;

import org.apache.xmlbeans.XmlException;

/**
 * Interface class for handling the validation of a gsis XML document. The <code>parseAndValidate( )</code> method will return a
 * <code>GsisSubmissionValidatonResultsDao</code>, which will contain the submission root element in case the submission is valid,
 * and the errors list (if any)
 * <br>
 * 
 */
public interface ValidationManager <T> {

    /**
     * Method that validates the provided XML according to the Schema. All the validation errors are returned in the errors list.
     * 
     * @param submission
     *            The XML represendation of the submission
     * @param xsdFile
     *            The path of the XSD schema file
     * @return validation GsisSubmissionValidatonResultsDao containing errors list and, when parsing succeeds, the Pojo Root Object
     * @throws IOException
     * @throws XmlException
     */
    public GsisSubmissionValidatonResultsDao<T> parseAndValidate(String submission, String xsdFile)
            throws IOException, XmlException;
}
