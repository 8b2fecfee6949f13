package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

public class ReflectionCacheTest {

    public static class Box<T> {
        public T value;
    }

    public static class NameBox extends Box<String> {
    }

    public static class Names extends ArrayList<String> {
    }

    public static class Scores extends HashMap<String, Integer> {
    }

    public static class Tagged extends HashMap<String, Object> {
        public Object label;
    }

    @Test
    public void propertyTypesFollowTheGenericsOfTheOwner() {
        // A bean property declared with a type variable is read as bound by the subclass.
        assertEquals(String.class, ReflectionCache.getPropertyType("value", NameBox.class));
        // Elements of collections and values of maps, also through subclasses.
        assertEquals(String.class, ReflectionCache.getPropertyType(0, Names.class));
        assertEquals(Integer.class, ReflectionCache.getPropertyType("any", Scores.class));
    }

    @Test
    public void aPropertyOfAMapIsStoredOnlyAsItsEntry() {
        Tagged tagged = new Tagged();
        ReflectionCache.setProperty(tagged, "label", "x");
        assertEquals("x", tagged.get("label"));
        assertNull(tagged.label);
    }
}
