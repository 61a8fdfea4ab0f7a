/*
 * Abstract contract with two parallel forms: RxJava ObservableTransformers that map source
 * streams, and direct parse methods taking a ParseContext. Group methods yield C values and
 * component methods yield L values; single-item inputs are O and parent inputs are T, and one
 * parseComponent overload also takes a C group. Each method is marked to return non-null even for
 * null input.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.ObservableTransformer;

import java.util.List;

public abstract class BaseComponentParser<O, T, C, L> {

    @NonNull
    public abstract ObservableTransformer<GroupSource, List<C>> getGroupTransformer();

    @NonNull
    public abstract ObservableTransformer<JsonDataItem, C> getSingleGroupTransformer();

    @NonNull
    public abstract ObservableTransformer<SingleComponentSource, L> getSingleComponentTransformer();

    @NonNull
    public abstract ObservableTransformer<ComponentSource, List<L>> getComponentTransformer();

    @NonNull
    public abstract List<C> parseGroup(@Nullable T s, ParseContext context);

    @NonNull
    public abstract C parseSingleGroup(@Nullable O data, ParseContext context);

    @NonNull
    public abstract L parseSingleComponent(@Nullable O o, C group, ParseContext context);

    @NonNull
    public abstract List<L> parseComponent(@Nullable T parent, ParseContext context);

    @NonNull
    public abstract List<L> parseComponent(@Nullable T parent, C group, ParseContext context);

}
