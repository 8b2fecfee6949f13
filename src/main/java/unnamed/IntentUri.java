/*
 * Wraps an Intent's data Uri and records once whether it exists, so getHost() and toString()
 * return an empty string instead of using a null Uri.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Holds the data Uri of an Intent.
 */
public class IntentUri {
    
    public boolean hasUri;
    public final Uri uri;
    
    public IntentUri(Intent intent){
        uri = intent.getData();
        hasUri = uri != null;
    }
    
    public boolean hasData(){
        return hasUri;
    }
    
    public String getHost(){
        return hasUri?uri.getHost():"";
    }
       
    @Override
    public String toString() {
        return hasData()?uri.toString():"";
    }
    
}
