/*
 * Maps throwables to integer message resource IDs registered per exception class. addMapping fills
 * the shared map and returns the mapper so registrations can be chained. mapThrowable asks
 * findMessageId about the throwable and then about each of its causes, and returns the first ID
 * found, or null after logging the miss at FINE level.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class ErrorMessageMapper {
    public final Map<Class<? extends Throwable>, Integer> mappings = new HashMap();

    // Exact class first, otherwise the most specific mapped superclass
    public Integer findMessageId(Throwable th) {
        Class<?> cls = th.getClass();
        Integer num2 = this.mappings.get(cls);
        if (num2 != null) {
            return num2;
        }
        Class<?> cls2 = null;
        for (Map.Entry<Class<? extends Throwable>, Integer> entry : this.mappings.entrySet()) {
            Class<? extends Throwable> key = entry.getKey();
            // Every matching key is a superclass of cls, so the matches form one inheritance chain
            // and the result does not depend on HashMap order. For example, with Exception→1 and
            // IOException→2, a FileNotFoundException gets 2.
            if (key.isAssignableFrom(cls) && (cls2 == null || cls2.isAssignableFrom(key))) {
                cls2 = key;
                num2 = entry.getValue();
            }
        }
        return num2;
    }

    public ErrorMessageMapper addMapping(Class<? extends Throwable> cls, int i) {
        this.mappings.put(cls, Integer.valueOf(i));
        return this;
    }

    public Integer mapThrowable(Throwable th) {
        Level level = Level.FINE;
        int i = 20;
        Throwable th2 = th;
        // Walk the cause chain, at most 20 levels deep
        do {
            Integer findMessageId = findMessageId(th2);
            if (findMessageId != null) {
                return findMessageId;
            }
            th2 = th2.getCause();
        } while (--i > 0 && th2 != th && th2 != null);
        StringBuilder sb = new StringBuilder();
        sb.append("No specific message resource ID found for ");
        sb.append(th);
        Logger4.loggerFactory.get().log(level, sb.toString());
        return null;
    }
}
