package unnamed

/**
 * MainCoroutineDispatcher 的抽象实现, 实现 InternalCoroutineApiMarker 接口
 * @see MainCoroutineDispatcher
 */
public abstract class AbstractCoroutineBase : MainCoroutineDispatcher(), InternalCoroutineApiMarker
