/*
 * Validates a KAD declaration given as XML text in two stages and collects Greek error messages.
 * parseAndValidate first runs schema validation through validateXMLContent, which compiles the XSD
 * on every call via getSTS, and any schema error ends the run there. Only then is the text parsed
 * into an EkadDocument and checked against the rules: the declarant's AFM, a head-office branch 0,
 * unique branch numbers, and KAD values found in the lookup table from EKADView. It also checks
 * the main-KAD rules and those for branch 9999. parseAndValidate reloads the table itself, so init
 * need not be called first.
 */
package ekad.validator;

import ekad.EKADView;

import gr.alranix.ekad.EkadDocument;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.jdesktop.swingx.event.MessageSource;

/**
 * Class for handling the validation of KAD V 2008 XML documents. The submission is validated against the given XSD schema
 * and the KAD rules; the <code>parseAndValidate(String submission, String xsdFile)</code> method returns the
 * <code>java.util.List</code> of the errors found.
 */
public class KadVer2008ValidationManagerImpl implements ValidationManager<EkadDocument> {

    /**
     * Accepted KAD codes, keyed by each code's string form; the field refers to EKADView.hashKads
     * itself rather than a copy.
     */
    Hashtable rgKadValuesList;

    /**
     * Loads the list of valid KAD values.
     */
    public void init() {
        rgKadValuesList = EKADView.hashKads;
    }
 
    /**
     * Returns true when the XML content has validation errors.
     */
    public boolean validateSubmission(String submission, String xsdFile)
            throws IOException, XmlException {
       
        boolean hasErrors = false;
        
        // True means errors were found. Failures to compile the schema or parse the text propagate
        // as exceptions instead of counting as errors.
        List<XmlError> errors = validateXMLContent(submission, xsdFile);
        if (errors.size() > 0) {
            hasErrors = true;
        }
        else {
            hasErrors = false;
        }
       
        return hasErrors;
    }

    /**
     * Method that validates the XML against the given XSD schema file.
     */
    public List<XmlError> validateXMLContent(String xmlString, String xsdFile) throws IOException, XmlException {
        SchemaTypeSystem sts = getSTS(xsdFile);
        XmlOptions opts = new XmlOptions();
        // Line numbers are loaded so that each reported error has a line and column for the
        // messages built in parseAndValidate.
        opts.setLoadLineNumbers("LOAD_LINE_NUMBERS_END_ELEMENT");

        if (sts == null) {
            throw new XmlException("XML Validator not properly initialized!");
        }
        
        XmlObject xobj = sts.parse(xmlString, null, opts);
        // A root element the schema does not define parses as a plain XmlObject, so it is rejected
        // here rather than passing validation with an empty list.
        if (xobj.schemaType() == XmlObject.type) {
            throw new XmlException("Document type not found");
        }
        List<XmlError> errors = new ArrayList<XmlError>();
        // The listener is attached only after parsing, so malformed XML surfaces as an
        // XmlException from parse, while schema violations land in the returned list.
        opts.setErrorListener(errors);
        xobj.validate(opts);
        return errors;
    }

    /**
     * @param xsdFile path of the XSD schema file
     * @return the compiled schema type system, or null if the schema could not be compiled
     */
    private SchemaTypeSystem getSTS(String xsdFile) throws IOException, XmlException {
        SchemaTypeSystem sts = null;

        XmlOptions opts = new XmlOptions();
        opts.setLoadLineNumbers();
        opts.setLoadMessageDigest();

        XmlObject schema;
        // The XSD is read and compiled again on each call. A missing file throws IOException,
        // while a compile failure is logged and returns null, which validateXMLContent turns into
        // an XmlException.
        try (FileReader reader = new FileReader(xsdFile)) {
            schema = XmlObject.Factory.parse(reader, opts);
        }
        Collection<XmlError> compErrors = new ArrayList<XmlError>();
        XmlOptions schemaOptions = new XmlOptions();
        schemaOptions.setErrorListener(compErrors);
        try {
            sts = XmlBeans.compileXsd(new XmlObject[]{schema}, null, schemaOptions);
        } catch (XmlException e) {
            System.out.println("Failed to initialize XML Validator");
        }
        return sts;
    }


    public GsisSubmissionValidatonResultsDao<EkadDocument> parseAndValidate(String submission, String xsdFile)
            throws IOException, XmlException {
        rgKadValuesList = EKADView.hashKads;
        GsisSubmissionValidatonResultsDao<EkadDocument> validatonResultsDao =
                new GsisSubmissionValidatonResultsDao<EkadDocument>();
        List<String> errors = new ArrayList<String>();
        List<XmlError> primaryValidationErrors = null;
        try {
            primaryValidationErrors = this.validateXMLContent(submission, xsdFile);
        } catch (XmlException e) {
            
            // Every XmlException becomes this one syntax message: malformed text, an unknown root
            // element or an uncompiled schema. The result then carries no submission object.
            errors.add("ΥΠΑΡΧΕΙ ΣΥΝΤΑΚΤΙΚΟ ΣΦΑΛΜΑ ΣΤΟ ΑΡΧΕΙΟ ");
            e.printStackTrace();
            validatonResultsDao.setValidatonErrorsList(errors);
            return validatonResultsDao;
        }

        for (XmlError xmlError : primaryValidationErrors) {
            errors.add("ΣΦΑΛΜΑ ΣΤΗ ΓΡΑΜΜΗ " + xmlError.getLine() + 
                    " ΣΤΗΛΗ " + xmlError.getColumn());
        }
        
        // schema errors stop the validation here
        if (errors.size() > 0) {
            validatonResultsDao.setValidatonErrorsList(errors);
            return validatonResultsDao;
        }
        // setBranchNo detects repeated branch numbers. setCentralKads collects the head office's
        // KAD values so that the other branches can be checked against them.
        Set setRgBranches = new HashSet();
        Set setCentralKads = new HashSet();
        Set<Integer> setBranchNo = new HashSet();
        // no errors found with the schema validation, so the xml content
        // is parsed into the document object
        // The text is parsed a second time, now as the typed document.
        EkadDocument ekadDocument = EkadDocument.Factory.parse(submission);

         String afmDhl = ekadDocument.getEkad().getAfm();


         // A rejected AFM is recorded, but the remaining checks still run.
         if (!EKADView.checkAFM(afmDhl)) {
             errors.add("Ο ΑΦΜ ΔΗΛΟΥΝΤΟΣ ΔΕΝ ΕΙΝΑΙ ΑΠΟΔΕΚΤΟΣ");

         }
          // sort the branches by their number
          List<EkadDocument.Ekad.Branch> branchListOrig =  ekadDocument.getEkad().getBranchList();      
          // Sorting a copy leaves the document's own branch order unchanged. The ascending order
          // puts branch 0 first, so setCentralKads is complete before any other branch is checked
          // against it.
          List<EkadDocument.Ekad.Branch> branchList=new ArrayList<EkadDocument.Ekad.Branch>(branchListOrig);
          Comparator<EkadDocument.Ekad.Branch> kadBranchesComparator = new KadBranchesComparatorAsc();   
         Collections.sort(branchList, kadBranchesComparator);
        for (int x=0;x< branchList.size();x++){
           System.out.println(branchList.get(x));
        }
        // After sorting, index 0 holds the smallest number. If that number is not 0, there is no
        // head office and the run stops without a submission object. An empty branch list makes
        // get(0) throw IndexOutOfBoundsException.
        EkadDocument.Ekad.Branch firstBranchInOrderedList = branchList.get(0);
        if (firstBranchInOrderedList.getAa() != 0) {
             errors.add("ΔΕΝ ΕΜΦΑΝΙΖΕΤΑΙ ΚΕΝΤΡΙΚΟ ΚΑΤΑΣΤΗΜΑ (ΕΔΡΑ) ΣΤΟ ΑΡΧΕΙΟ ");
             validatonResultsDao.setValidatonErrorsList(errors);
             return validatonResultsDao;
         }
         
        for (EkadDocument.Ekad.Branch branch : branchList) {
            // Created anew for each branch, so a KAD value counts as a repeat only within the same
            // branch.
            Set setBranchKads = new HashSet();
            int branchNo = branch.getAa();
            // Set does not allow equal values
            if (!setBranchNo.add(branch.getAa())) {
                errors.add("Ο ΑΡΙΘΜΟΣ ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ " + branch.getAa() + " ΕΜΦΑΝΙΖΕΤΑΙ ΠΕΡΙΣΟΤΕΡΕΣ ΑΠΟ ΜΙΑ ΦΟΡΕΣ ΣΤΟ ΑΡΧΕΙΟ");
            }
            
            List<EkadDocument.Ekad.Branch.Kad> kadsOfBranchList = branch.getKadList();
            // Branch 9999 stands for the parent company abroad, and it may declare at most one
            // KAD.
            if (branchNo == 9999 && kadsOfBranchList.size() > 1)
            {
             errors.add("ΕΧΟΥΝ ΔΗΛΩΘΕΙ ΠΕΡΙΣΣΟΤΕΡΟΙ ΤΟΥ ΕΝΟΣ ΚΑΔ ΓΙΑ ΤΗΝ ΜΗΤΡΙΚΗ ΕΤΑΙΡΙΑ ΣΤΗΝ ΑΛΛΟΔΑΠΗ");   
            }
            // Only type values of 1 are ever added here, because of the short-circuit below, so a
            // second type-1 KAD in the same branch fails the add.
            Set setBranchMainKads = new HashSet();
            for (EkadDocument.Ekad.Branch.Kad kad : kadsOfBranchList) {

                // The value is looked up by its string form. A KAD missing from the table skips
                // every other KAD check and gets only a not-existing message.
                if (rgKadValuesList.containsKey("" + kad.getValue())) {
                    if (branchNo == 0) {  // handle 0 branch no
                        if (!setCentralKads.add(kad.getValue())) {
                                errors.add("Ο ΚΑΔ " + kad.getValue() + " ΤΟΥ ΚΕΝΤΡΙΚΟΥ ΚΑΤΑΣΤΗΜΑΤΟΣ" + " ΕΜΦΑΝΙΖΕΤΑΙ ΠΕΡΙΣΟΤΕΡΕΣ ΑΠΟ ΜΙΑ ΦΟΡΕΣ ΣΤΟ ΑΡΧΕΙΟ");
                        }

                    }
                    else {  // handle other branch nos (!=0) Special branch No 9999
                        // Branches other than 0 and 9999 may use only KADs that the head office
                        // declared. For example, if the head office has 1011 and 2022, a known
                        // 3033 in branch 3 gives the not-belonging message. The repeat check below
                        // still applies to branch 9999.
                        if   (!(branchNo==9999) && !setCentralKads.contains(kad.getValue())) {
                                errors.add("Ο ΚΑΔ " + kad.getValue() + " ΤΟΥ  ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ " + branchNo +
                                " ΔΕΝ ΑΝΗΚΕΙ ΣΤΟΥΣ ΚΑΔ ΤΗΣ ΕΔΡΑΣ");
                        }
                        if (!setBranchKads.add(kad.getValue())) {
                                errors.add("Ο ΚΑΔ " + kad.getValue() + " ΤΟΥ  ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ " + branchNo +
                                    " ΕΜΦΑΝΙΖΕΤΑΙ ΠΕΡΙΣΟΤΕΡΕΣ ΑΠΟ ΜΙΑ ΦΟΡΕΣ ΣΤΟ ΑΡΧΕΙΟ");
                        }

                    }
                    
                    
                    // only one main KAD per branch
                        if (( kad.getTypeOfKad()==1) && !(branchNo==9999)
                                    && ((!setBranchMainKads.add(kad.getTypeOfKad())))) {
                                errors.add("Ο ΚΑΔ  " + kad.getValue() + " ΤΟΥ  ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ " + branchNo +
                                    " ΔΗΛΩΝΕΤΑΙ ΩΣ ΚΥΡΙΟΣ ΕΝΩ ΕΧΕΙ ΗΔΗ ΔΗΛΩΘΕΙ ΚΥΡΙΟΣ ΚΑΔ");
                        }
                        // Every known KAD of branch 9999 must be declared with type 1.
                        if ((kad.getTypeOfKad()!=1) && (branchNo==9999))  {
                                errors.add("Ο ΚΑΔ  " + kad.getValue() + " ΤΗΣ ΜΗΤΡΙΚΗΣ ΕΠΙΧΕΙΡΙΣΗΣ ΣΤΗΝ ΑΛΛΟΔΑΠΗ ΠΡΕΠΕΙ ΝΑ ΔΗΛΩΝΕΤΑΙ ΩΣ ΚΥΡΙΟΣ");
                        }                                         
                    
                    
                    
                } else {   // KAD doesnt exist in valid Values
                    // The not-existing message names the parent company abroad, another branch, or
                    // the head office, depending on the branch number.
                    if (branchNo == 9999)  {
                             errors.add("Ο ΚΑΔ  " + kad.getValue() + " ΤΗΣ ΜΗΤΡΙΚΗΣ ΕΠΙΧΕΙΡΙΣΗΣ ΣΤΗΝ ΑΛΛΟΔΑΠΗ " + " ΔΕΝ ΕΙΝΑΙ ΥΠΑΡΚΤΟΣ");
                    }
                    else {
                    if (branchNo !=0) {
                        errors.add("Ο ΚΑΔ  " + kad.getValue() + " ΤΟΥ  ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ " + branchNo +
                            " ΔΕΝ ΕΙΝΑΙ ΥΠΑΡΚΤΟΣ");
                    }
                    else {
                        if (branchNo == 0) {  // handle 0 branch no
                             errors.add("Ο ΚΑΔ  " + kad.getValue() + " ΤΗΣ  ΕΔΡΑΣ " + " ΔΕΝ ΕΙΝΑΙ ΥΠΑΡΚΤΟΣ");
                        }
                    }
                    }
                }

            }//inner for
            
            
            

        }// outer for
        
        
     
        
        Iterator iterator = setBranchNo.iterator();
        while (iterator.hasNext()) {
            Object brNo = iterator.next();
            System.out.println("IN brNo "+brNo);
        }
        
        String notExistingBranchesString = "";
        // Builds a list of the numbers in setRgBranches that are absent from the declared
        // branches, ignoring 9999. For 5 and 7 the string is "5, 7, ". trim leaves "5, 7,", and
        // the substring drops the final comma to give "5, 7".
        for (Object rgBranchAa : setRgBranches) {
            System.out.println("IN SETRGBRANCHES "+rgBranchAa);
            if (!setBranchNo.contains(rgBranchAa) && 
                        (Integer)rgBranchAa != 9999) {
                notExistingBranchesString += rgBranchAa.toString() + ", ";
            }
        }
        notExistingBranchesString = notExistingBranchesString.trim();
        if (!notExistingBranchesString.equals("")){
        errors.add("ΔΕΝ ΕΧΟΥΝ ΔΗΛΩΘΕΙ  ΤΟ/ΤΑ ΥΠΟΚΑΤΑΣΤΗΜΑ/ΤΑ ΤΗΣ ΕΠΙΧΕΙΡΗΣΗΣ ΜΕ ΑΡΙΘΜΟ " +
                notExistingBranchesString.substring(0, notExistingBranchesString.length()-1));
        }
        // Here the result carries the parsed document even when rule errors were recorded, so
        // callers must check the error list, not whether the object is present.
        validatonResultsDao.setValidatonErrorsList(errors);
        validatonResultsDao.setSubmissionObject(ekadDocument);
        return validatonResultsDao;
    }

    /**
     * @param errorMessages the errorMessages to set
     */
    public void setErrorMessages(MessageSource errorMessages) {
        this.errorMessages = errorMessages;
    }

    private MessageSource errorMessages;
}
