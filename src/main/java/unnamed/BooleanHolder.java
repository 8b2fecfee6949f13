package unnamed;

import java.io.Serializable;

public final class BooleanHolder implements Serializable{
    /**
     * A mutable flag, for example one that lambdas can write.
     */
    public boolean value;

    /**
     * Returns a String representation of this BooleanHolder.
     * @return A String representing this BooleanHolder.
     */
    public String toString(){
        return String.valueOf(value);
    }

}
