/*
 * Starts a page either by class or by alias name, passing a ValueStore of arguments.
 */
package unnamed;

public interface PageStarter {
    //通过pageClass启动页面
    public void startPageByClass(Class<?> clz, ValueStore args);

    //通过别名启动页面
    public void startPageByName(String name, ValueStore args);
}
