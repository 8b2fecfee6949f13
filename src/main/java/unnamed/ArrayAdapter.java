package unnamed;

/**
 * Manipulates arrays of specific types.
 *
 * @param <T> Array type that this adapter handles, e.g. {@code int[]}.
 */
public interface ArrayAdapter<T> {
    /**
     * Each call takes the array or length it works on as an argument.
     */
    String getTag();

    //创建新数组的方法，new Array（props）
    T newArray(int length);

    //获取数组长度
    int getArrayLength(T array);

    //获取数组中元素的大小
    int getElementSize();
}
