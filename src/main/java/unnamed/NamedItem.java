/*
 * An event source that carries a name. Construction sets index 1, takes a new id from nextId,
 * stores the type and name, then adds the listener, which is null in the two-argument form.
 */
package unnamed;

public class NamedItem extends CompositeEventSource
{
    public String name;

    public NamedItem(short typeId, String name)
    {
        this(typeId, name, null);
    }

    public String getName()
    {
        return name;
    }

    public NamedItem(short typeId, String name, TaskListener listener)
    {
        setIndex(1);
        id = nextId();
        type = typeId;
        this.name = name;
        addListener(listener);
    }
}
