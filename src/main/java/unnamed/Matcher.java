/*
 * Single-method predicate that decides whether a value of type T matches.
 */
package unnamed;

public interface Matcher<T>
{
    /**
     * @return 返回true以表示匹配成功，否则匹配失败
     */
    boolean isMatch(T t);
}
