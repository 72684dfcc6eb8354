/*
 * Maps an XML tree in the ekad namespace onto Java objects through Apache XMLBeans: a document
 * wraps an ekad element carrying an afm string attribute and repeated branch elements, each branch
 * carries an aa int attribute and repeated kad elements, and each kad holds a long value child and
 * a typeOfKad int attribute. Each accessor locks monitor(), calls check_orphaned(), and then reads
 * or writes the underlying store by qualified name. The only Java fields are those names; all
 * content lives in the store. Plain getters turn absent nodes into null or zero, while the
 * x-prefixed ones return the typed node itself.
 */
package gr.alranix.ekad.impl;

import gr.alranix.ekad.EkadDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaIntHolderEx;
import org.apache.xmlbeans.impl.values.JavaLongHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Document-level binding that reaches its ekad child only through the store inherited from
 * XmlComplexContentImpl.
 */
public class EkadDocumentImpl extends XmlComplexContentImpl implements EkadDocument {
    /**
     * The ekad element name is namespace-qualified, so an ekad child in another namespace or in no
     * namespace is not matched by any accessor here.
     */
    private static final QName EKAD$0 = new QName("http://www.alranix.gr/ekad", "ekad");

    public EkadDocumentImpl(SchemaType sType) {
        super(sType);
    }

    public Ekad getEkad() {
        // Holding monitor() keeps this read from interleaving with writes from other objects on
        // the same store, and check_orphaned() throws if this object has been detached from its
        // tree, so no detached node is read.
        synchronized(monitor()) {
            check_orphaned();

            Ekad target = null;
            // Index 0 selects the first ekad child; when there is none, null is returned as-is.
            target = (Ekad)get_store().find_element_user(EKAD$0, 0);
            if(target == null) {
                return null;
            } else {
                return target;
            }
        }
    }

    public void setEkad(Ekad ekad) {
        synchronized(monitor()) {
            check_orphaned();

            Ekad target = null;
            // The first ekad child is reused if present and created only when none exists, so
            // repeated calls overwrite one element instead of adding siblings.
            target = (Ekad)get_store().find_element_user(EKAD$0, 0);
            if(target == null) {
                target = (Ekad)get_store().add_element_user(EKAD$0);
            }
            // set copies the argument's content into the stored element; the argument object
            // itself is not placed in the tree.
            target.set(ekad);
        }
    }

    public Ekad addNewEkad() {
        synchronized(monitor()) {
            check_orphaned();

            Ekad target = null;
            // Unlike setEkad, this appends a fresh empty ekad element without looking for an
            // existing one; the caller fills it through the returned object.
            target = (Ekad)get_store().add_element_user(EKAD$0);
            return target;
        }
    }

    /**
     * Binding for the ekad element, with branch children handled as an indexed list and afm as an
     * attribute.
     */
    public static class EkadImpl extends XmlComplexContentImpl implements Ekad {
        private static final QName BRANCH$0 = new QName("http://www.alranix.gr/ekad", "branch");
        /**
         * The empty namespace makes afm an unqualified attribute, while branch children are
         * namespace-qualified elements.
         */
        private static final QName AFM$2 = new QName("", "afm");

        public EkadImpl(SchemaType sType) {
            super(sType);
        }

        public List<gr.alranix.ekad.EkadDocument.Ekad.Branch> getBranchList() {
            synchronized(monitor()) {
                check_orphaned();
                // Live list view: each call goes back to the store through the outer accessors,
                // each taking its own lock, so nothing is copied and later inserts or removals
                // show at once.
                final class BranchList extends AbstractList<gr.alranix.ekad.EkadDocument.Ekad.Branch> {
                    public gr.alranix.ekad.EkadDocument.Ekad.Branch get(int i) {
                        return EkadImpl.this.getBranchArray(i);
                    }

                    public gr.alranix.ekad.EkadDocument.Ekad.Branch set(int i, gr.alranix.ekad.EkadDocument.Ekad.Branch o) {
                        gr.alranix.ekad.EkadDocument.Ekad.Branch old = EkadImpl.this.getBranchArray(i);
                        EkadImpl.this.setBranchArray(i, o);
                        return old;
                    }

                    public void add(int i, gr.alranix.ekad.EkadDocument.Ekad.Branch o) {
                        // Inserts an empty branch at i, shifting later branches up one, then
                        // copies o's content into it.
                        EkadImpl.this.insertNewBranch(i).set(o);
                    }

                    public gr.alranix.ekad.EkadDocument.Ekad.Branch remove(int i) {
                        // The element is fetched before removal so it can be returned, and a bad i
                        // makes that fetch throw IndexOutOfBoundsException before removeBranch is
                        // called.
                        gr.alranix.ekad.EkadDocument.Ekad.Branch old = EkadImpl.this.getBranchArray(i);
                        EkadImpl.this.removeBranch(i);
                        return old;
                    }

                    public int size() {
                        // The count is read from the store on every call, so AbstractList's
                        // iterator and bounds checks follow the current tree.
                        return EkadImpl.this.sizeOfBranchArray();
                    }

                }
                return new BranchList();
            }
        }

        public Branch[] getBranchArray() {
            synchronized(monitor()) {
                check_orphaned();

                // Collects every branch child into a snapshot array; no branches gives a
                // zero-length array, and later tree edits do not change the array's length.
                List<Branch> targetList = new ArrayList();
                get_store().find_all_element_users(BRANCH$0, targetList);
                Branch[] result = new Branch[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        public Branch getBranchArray(int i) {
            synchronized(monitor()) {
                check_orphaned();

                Branch target = null;
                // The store yields null when fewer than i+1 branches exist; for example, with 2
                // branches, i=2 finds nothing and the method throws IndexOutOfBoundsException
                // instead of returning null.
                target = (Branch)get_store().find_element_user(BRANCH$0, i);
                if(target == null) {
                    throw new IndexOutOfBoundsException();
                } else {
                    return target;
                }
            }
        }

        public int sizeOfBranchArray() {
            synchronized(monitor()) {
                check_orphaned();
                return get_store().count_elements(BRANCH$0);
            }
        }

        public void setBranchArray(Branch[] branchArray) {
            synchronized(monitor()) {
                check_orphaned();
                // Hands the whole array to the inherited helper, which rewrites the branch
                // children to match it in count and order.
                arraySetterHelper(branchArray, BRANCH$0);
            }
        }

        public void setBranchArray(int i, Branch branch) {
            synchronized(monitor()) {
                check_orphaned();

                Branch target = null;
                // Only an existing branch is overwritten; this never grows the list, so i must be
                // below sizeOfBranchArray().
                target = (Branch)get_store().find_element_user(BRANCH$0, i);
                if(target == null) {
                    throw new IndexOutOfBoundsException();
                } else {
                    target.set(branch);
                }
            }
        }

        public Branch insertNewBranch(int i) {
            synchronized(monitor()) {
                check_orphaned();

                Branch target = null;
                // With three branches, i=1 places the new empty branch second and moves the old
                // second and third branches to positions 2 and 3.
                target = (Branch)get_store().insert_element_user(BRANCH$0, i);
                return target;
            }
        }

        public Branch addNewBranch() {
            synchronized(monitor()) {
                check_orphaned();

                Branch target = null;
                // Appends after the last branch, so the new element's index is
                // sizeOfBranchArray()-1 once this returns.
                target = (Branch)get_store().add_element_user(BRANCH$0);
                return target;
            }
        }

        public void removeBranch(int i) {
            synchronized(monitor()) {
                check_orphaned();
                // Branches after position i shift down one place, so indexes held by callers for
                // those branches become stale.
                get_store().remove_element(BRANCH$0, i);
            }
        }

        public String getAfm() {
            synchronized(monitor()) {
                check_orphaned();

                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(AFM$2);
                // A missing afm gives null, which lets callers tell an absent attribute from an
                // empty string.
                if(target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        public Afm xgetAfm() {
            synchronized(monitor()) {
                check_orphaned();

                Afm target = null;
                // Returns the typed attribute node itself, or null when afm is absent; no node is
                // created on read.
                target = (Afm)get_store().find_attribute_user(AFM$2);
                return target;
            }
        }

        public void setAfm(String afm) {
            synchronized(monitor()) {
                check_orphaned();

                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(AFM$2);
                if(target == null) {
                    // The attribute is created on first write and reused afterwards, so setAfm and
                    // xsetAfm write to the same node.
                    target = (SimpleValue)get_store().add_attribute_user(AFM$2);
                }
                target.setStringValue(afm);
            }
        }

        public void xsetAfm(Afm afm) {
            synchronized(monitor()) {
                check_orphaned();

                Afm target = null;
                target = (Afm)get_store().find_attribute_user(AFM$2);
                if(target == null) {
                    target = (Afm)get_store().add_attribute_user(AFM$2);
                }
                target.set(afm);
            }
        }

        /**
         * String holder for the afm attribute's value, built on JavaStringHolderEx with the schema
         * type passed in.
         */
        public static class AfmImpl extends JavaStringHolderEx implements Afm {
            public AfmImpl(SchemaType sType) {
                super(sType, false);
            }

            /**
             * The flag is passed through unchanged; the public constructor fixes it to false.
             */
            protected AfmImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * Binding for one branch element, with its kad children handled as an indexed list and aa
         * as an int attribute.
         */
        public static class BranchImpl extends XmlComplexContentImpl implements Branch {
            private static final QName KAD$0 = new QName("http://www.alranix.gr/ekad", "kad");
            /**
             * aa is unqualified, like afm, while kad children carry the ekad namespace.
             */
            private static final QName AA$2 = new QName("", "aa");

            public BranchImpl(SchemaType sType) {
                super(sType);
            }

            public List<gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad> getKadList() {
                synchronized(monitor()) {
                    check_orphaned();
                    // Live view over the kad children, built the same way as the branch list:
                    // every call delegates to this branch's kad accessors and store.
                    final class KadList extends AbstractList<gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad> {
                        public gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad get(int i) {
                            return BranchImpl.this.getKadArray(i);
                        }

                        public gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad set(int i, gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad o) {
                            gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad old = BranchImpl.this.getKadArray(i);
                            BranchImpl.this.setKadArray(i, o);
                            return old;
                        }

                        public void add(int i, gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad o) {
                            // An empty kad is inserted at i, shifting later kads up one, and o's
                            // content is then copied into it.
                            BranchImpl.this.insertNewKad(i).set(o);
                        }

                        public gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad remove(int i) {
                            // Fetching first both supplies the return value and throws for an
                            // out-of-range i before any removal.
                            gr.alranix.ekad.EkadDocument.Ekad.Branch.Kad old = BranchImpl.this.getKadArray(i);
                            BranchImpl.this.removeKad(i);
                            return old;
                        }

                        public int size() {
                            return BranchImpl.this.sizeOfKadArray();
                        }

                    }
                    return new KadList();
                }
            }

            public Kad[] getKadArray() {
                synchronized(monitor()) {
                    check_orphaned();

                    List<Kad> targetList = new ArrayList();
                    // Snapshot of all kad children of this branch; a branch with no kads yields a
                    // zero-length array.
                    get_store().find_all_element_users(KAD$0, targetList);
                    Kad[] result = new Kad[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            public Kad getKadArray(int i) {
                synchronized(monitor()) {
                    check_orphaned();

                    Kad target = null;
                    // With no kad children, every i finds null and throws
                    // IndexOutOfBoundsException.
                    target = (Kad)get_store().find_element_user(KAD$0, i);
                    if(target == null) {
                        throw new IndexOutOfBoundsException();
                    } else {
                        return target;
                    }
                }
            }

            public int sizeOfKadArray() {
                synchronized(monitor()) {
                    check_orphaned();
                    return get_store().count_elements(KAD$0);
                }
            }

            public void setKadArray(Kad[] kadArray) {
                synchronized(monitor()) {
                    check_orphaned();
                    // The inherited helper rewrites this branch's kad children to match the array
                    // in count and order.
                    arraySetterHelper(kadArray, KAD$0);
                }
            }

            public void setKadArray(int i, Kad kad) {
                synchronized(monitor()) {
                    check_orphaned();

                    Kad target = null;
                    // Overwrites only an existing kad; an i at or beyond sizeOfKadArray() throws
                    // instead of appending.
                    target = (Kad)get_store().find_element_user(KAD$0, i);
                    if(target == null) {
                        throw new IndexOutOfBoundsException();
                    } else {
                        target.set(kad);
                    }
                }
            }

            public Kad insertNewKad(int i) {
                synchronized(monitor()) {
                    check_orphaned();

                    Kad target = null;
                    // With two kads, i=2 appends at the end, while i=0 puts the new kad first and
                    // moves the others up one.
                    target = (Kad)get_store().insert_element_user(KAD$0, i);
                    return target;
                }
            }

            public Kad addNewKad() {
                synchronized(monitor()) {
                    check_orphaned();

                    Kad target = null;
                    target = (Kad)get_store().add_element_user(KAD$0);
                    return target;
                }
            }

            public void removeKad(int i) {
                synchronized(monitor()) {
                    check_orphaned();
                    // Later kads shift down one position after the removal.
                    get_store().remove_element(KAD$0, i);
                }
            }

            public int getAa() {
                synchronized(monitor()) {
                    check_orphaned();

                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(AA$2);
                    // A missing aa reads as 0, the same as an explicit aa of 0; xgetAa returns
                    // null in that case and so tells them apart.
                    if(target == null) {
                        return 0;
                    } else {
                        return target.getIntValue();
                    }
                }
            }

            public Aa xgetAa() {
                synchronized(monitor()) {
                    check_orphaned();

                    Aa target = null;
                    // Returns the typed attribute node, or null when aa is absent, without
                    // creating it.
                    target = (Aa)get_store().find_attribute_user(AA$2);
                    return target;
                }
            }

            public void setAa(int aa) {
                synchronized(monitor()) {
                    check_orphaned();

                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(AA$2);
                    if(target == null) {
                        // The aa attribute is added only on first write; setIntValue then stores
                        // the int as the attribute's value.
                        target = (SimpleValue)get_store().add_attribute_user(AA$2);
                    }
                    target.setIntValue(aa);
                }
            }

            public void xsetAa(Aa aa) {
                synchronized(monitor()) {
                    check_orphaned();

                    Aa target = null;
                    target = (Aa)get_store().find_attribute_user(AA$2);
                    if(target == null) {
                        target = (Aa)get_store().add_attribute_user(AA$2);
                    }
                    target.set(aa);
                }
            }

            /**
             * Int holder for the aa attribute's value, built on JavaIntHolderEx with the schema
             * type passed in.
             */
            public static class AaImpl extends JavaIntHolderEx implements Aa {
                public AaImpl(SchemaType sType) {
                    super(sType, false);
                }

                protected AaImpl(SchemaType sType, boolean b) {
                    super(sType, b);
                }
            }

            /**
             * Binding for one kad element, with value as a child element and typeOfKad as an
             * attribute.
             */
            public static class KadImpl extends XmlComplexContentImpl implements Kad {
                /**
                 * value is a namespace-qualified child element, whereas typeOfKad is an
                 * unqualified attribute, so the two are looked up through different store calls.
                 */
                private static final QName VALUE$0 = new QName("http://www.alranix.gr/ekad", "value");
                private static final QName TYPEOFKAD$2 = new QName("", "typeOfKad");

                public KadImpl(SchemaType sType) {
                    super(sType);
                }

                public long getValue() {
                    synchronized(monitor()) {
                        check_orphaned();

                        SimpleValue target = null;
                        // Reads the first value child element; when it is absent the result is 0L,
                        // indistinguishable from a stored 0 unless xgetValue is used.
                        target = (SimpleValue)get_store().find_element_user(VALUE$0, 0);
                        if(target == null) {
                            return 0L;
                        } else {
                            return target.getLongValue();
                        }
                    }
                }

                public Value xgetValue() {
                    synchronized(monitor()) {
                        check_orphaned();

                        Value target = null;
                        // Returns the typed value element, or null when absent; nothing is
                        // created.
                        target = (Value)get_store().find_element_user(VALUE$0, 0);
                        return target;
                    }
                }

                public void setValue(long value) {
                    synchronized(monitor()) {
                        check_orphaned();

                        SimpleValue target = null;
                        // The value element is created on first write and reused afterwards, so at
                        // most one is added by these setters.
                        target = (SimpleValue)get_store().find_element_user(VALUE$0, 0);
                        if(target == null) {
                            target = (SimpleValue)get_store().add_element_user(VALUE$0);
                        }
                        target.setLongValue(value);
                    }
                }

                public void xsetValue(Value value) {
                    synchronized(monitor()) {
                        check_orphaned();

                        Value target = null;
                        target = (Value)get_store().find_element_user(VALUE$0, 0);
                        if(target == null) {
                            // The same find-or-add step as setValue, so both setters write to the
                            // same element; set copies the argument's content into it.
                            target = (Value)get_store().add_element_user(VALUE$0);
                        }
                        target.set(value);
                    }
                }

                public int getTypeOfKad() {
                    synchronized(monitor()) {
                        check_orphaned();

                        SimpleValue target = null;
                        target = (SimpleValue)get_store().find_attribute_user(TYPEOFKAD$2);
                        // A missing typeOfKad reads as 0; xgetTypeOfKad returns null instead.
                        if(target == null) {
                            return 0;
                        } else {
                            return target.getIntValue();
                        }
                    }
                }

                public TypeOfKad xgetTypeOfKad() {
                    synchronized(monitor()) {
                        check_orphaned();

                        TypeOfKad target = null;
                        target = (TypeOfKad)get_store().find_attribute_user(TYPEOFKAD$2);
                        return target;
                    }
                }

                public void setTypeOfKad(int typeOfKad) {
                    synchronized(monitor()) {
                        check_orphaned();

                        SimpleValue target = null;
                        target = (SimpleValue)get_store().find_attribute_user(TYPEOFKAD$2);
                        if(target == null) {
                            // The attribute is added only when absent, then holds the int given.
                            target = (SimpleValue)get_store().add_attribute_user(TYPEOFKAD$2);
                        }
                        target.setIntValue(typeOfKad);
                    }
                }

                public void xsetTypeOfKad(TypeOfKad typeOfKad) {
                    synchronized(monitor()) {
                        check_orphaned();

                        TypeOfKad target = null;
                        target = (TypeOfKad)get_store().find_attribute_user(TYPEOFKAD$2);
                        if(target == null) {
                            // Shares the find-or-add step with setTypeOfKad, so both setters end
                            // up writing to one attribute node.
                            target = (TypeOfKad)get_store().add_attribute_user(TYPEOFKAD$2);
                        }
                        target.set(typeOfKad);
                    }
                }

                /**
                 * Int holder for the typeOfKad attribute's value, built on JavaIntHolderEx; the
                 * protected constructor passes its flag through unchanged.
                 */
                public static class TypeOfKadImpl extends JavaIntHolderEx implements TypeOfKad {
                    public TypeOfKadImpl(SchemaType sType) {
                        super(sType, false);
                    }

                    protected TypeOfKadImpl(SchemaType sType, boolean b) {
                        super(sType, b);
                    }
                }

                /**
                 * Long holder for the value element's content, built on JavaLongHolderEx; the
                 * public constructor fixes the flag to false.
                 */
                public static class ValueImpl extends JavaLongHolderEx implements Value {
                    public ValueImpl(SchemaType sType) {
                        super(sType, false);
                    }

                    protected ValueImpl(SchemaType sType, boolean b) {
                        super(sType, b);
                    }
                }

            }
        }
    }
}
