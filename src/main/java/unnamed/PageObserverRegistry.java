package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers of the immersive pages, shared by all of them; each page adds its observer once
 * and removes it when it goes.
 */
public final class PageObserverRegistry {
    public static final PageObserverRegistry INSTANCE = new PageObserverRegistry();

    public final List<Object> observers = new CopyOnWriteArrayList<>();

    private PageObserverRegistry() {
    }
}
