/*
 * Sorts objects in ascending order by an integer read from their text form: the characters from
 * index 1 up to the first comma. For example, "[12, x]" yields 12 and sorts after "[3, y]". A
 * missing comma or a non-numeric part is printed and treated as equal (0).
 */
package ekad.util;

import java.util.Comparator;

public class TableComparatorAsc implements Comparator {
    public int compare(Object o1, Object o2) {

        int result = 0;
        try {
            String fe = o1.toString();
            String se = o2.toString();

            // the number is read from the second character up to the first comma
            int branchNo1 = Integer.parseInt(fe.substring(1,fe.indexOf(",")));
            int branchNo2 = Integer.parseInt(se.substring(1,se.indexOf(",")));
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
