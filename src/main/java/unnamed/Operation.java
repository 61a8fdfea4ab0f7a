/*
 * Holds an operation's type, source id, data and string arguments. appendArg replaces any earlier
 * value for a key, and toString prints args, sourceId and type but not data.
 */
package unnamed;

import androidx.collection.ArrayMap;

public class Operation {

    public String type;
    public String sourceId;
    public OperationData data;
    public ArrayMap<String, String> args = new ArrayMap<>();


    public void appendArg(String key,String value) {
        if (args != null) {
            args.put(key,value);
        }
    }

    @Override
    public String toString() {
        return "TangramOp1{" +
                "args=" + args +
                ", sourceId='" + sourceId + '\'' +
                ", type=" + type +
                '}';
    }
}
