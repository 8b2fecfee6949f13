/*
 * Mutable holder for one String, replaceable through its public field.
 */
package unnamed;

public class StringHolder{

    public String value;
    public StringHolder(String value){
        this.value = value;
    }

}
