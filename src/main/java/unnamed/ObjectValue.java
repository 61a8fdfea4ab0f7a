/*
 * Holds any object as a Value; copying takes the object reference from another ObjectValue, and
 * cloning asks the Value factory for a new holder of the same object.
 */
package unnamed;

import android.util.Log;

public class ObjectValue extends Value {
    public Object value;

    public ObjectValue(Object value) {
        this.value = value;
    }


    @Override
    public void copy(Value source) {
        if (source != null) {
            // The cast assumes the source is an ObjectValue; a null source is only logged and
            // leaves the value unchanged.
            value = ((ObjectValue) source).value;
        } else {
            Log.e("ObjValue_TMTEST", "value is null");
        }
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Class<?> getValueClass() {
        return value.getClass();
    }

    @Override
    public String toString() {
        return "value type:object, value:" + value;
    }

    @Override
    public Value clone() {
        return Value.Factory.mallocObjValue(value);
    }
}
