/*
 * Wraps a mutable int as a Value: copy overwrites it from another IntValue, getValue boxes it,
 * getValueClass reports primitive int, and clone gets a fresh instance from the Value allocator.
 */
package unnamed;

import android.util.Log;

public class IntValue extends Value {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public void copy(Value val) {
        if (val != null)
        {
            // The argument must be an IntValue; any other subtype fails this cast.
            value = ((IntValue)val).value;
        }
        else
        {
            Log.e("IntValue_TMTEST", "value is null");
        }

    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Class<?> getValueClass() {
        return int.class;
    }

    @Override
    public String toString() {
        return String.format("value type:int, value:%d", value);
    }

    @Override
    public Value clone() {
        return Value.Allocator.mallocIntValue(value);
    }
}
