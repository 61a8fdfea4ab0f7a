/*
 * Extends the two-argument AbstractCellSupport with a third, mutable arg3 given to the
 * constructor.
 */
package unnamed;

public class TripleArgs<V1,V2,V3> extends AbstractCellSupport<V1,V2>{
        public V3 arg3;

        public TripleArgs(V1 arg1, V2 arg2, V3 arg3) {
            super(arg1, arg2);
            this.arg3 = arg3;
        }

        public V3 getArg3() {
            return arg3;
        }

        public void setArg3(V3 arg3) {
            this.arg3 = arg3;
        }
    }
