/*
 * Sorts branch elements in ascending order by their getAa number, so the validator sees branch 0
 * first. A failed cast or any other exception is printed and makes the pair compare as equal. Each
 * result is printed as well.
 */
package ekad.validator;

import gr.alranix.ekad.EkadDocument;

import java.util.Comparator;

public class KadBranchesComparatorAsc implements Comparator {

    
    public KadBranchesComparatorAsc(  ) {

    }

    public int compare(Object o1, Object o2) {

        int result = 0;
        try {
            EkadDocument.Ekad.Branch x1 = (EkadDocument.Ekad.Branch) o1;
            EkadDocument.Ekad.Branch x2 = (EkadDocument.Ekad.Branch) o2;
            
            // For example, comparing 0 with 9999 gives -1, so 9999 sorts after every smaller
            // number.
            int branchNo1 = x1.getAa();
            int branchNo2 = x2.getAa();
            if (branchNo1 > branchNo2) {
                result = 1;
            } else if (branchNo1 < branchNo2) {
                result = -1;
            } else if (branchNo1 == branchNo2) {
                result = 0;
            } else {
                result = 0;
            }
            System.out.println(result);
        }
        catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
            result = 0;
        }

        return result;

    }



}
