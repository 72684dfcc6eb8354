/*
 * Sorts KAD elements in ascending order by their getTypeOfKad value, so a type 1 entry comes
 * before a type 2 entry. Each call prints both compared values and the result. A failed cast or
 * any other exception is printed and yields 0, which treats the pair as equal.
 */
package ekad.validator;

import gr.alranix.ekad.EkadDocument;

import java.util.Comparator;

public class KadComparatorAsc implements Comparator {

    
    public KadComparatorAsc(  ) {

    }

    public int compare(Object o1, Object o2) {

        int result = 0;
        try {
            EkadDocument.Ekad.Branch.Kad x1 = (EkadDocument.Ekad.Branch.Kad) o1;
            EkadDocument.Ekad.Branch.Kad x2 = (EkadDocument.Ekad.Branch.Kad) o2;
            
            int KadNo1 = x1.getTypeOfKad();
            System.out.print("KAD Comp="+KadNo1+"="); 
            int KadNo2 = x2.getTypeOfKad();
            System.out.println(KadNo2);
            if (KadNo1 > KadNo2) {
                result = 1;
            } else if (KadNo1 < KadNo2) {
                result = -1;
            } else if (KadNo1 == KadNo2) {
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
