package unnamed;

public interface ServiceLocator {
    <T> Class<? extends T> getService(Class<T> clazz);
}
