/*
 * Returns the external files directory as a File, after a static block has initialized
 * AppDirNames.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class AppDataFiles {


   static {
      AppDirNames.initialize();
   }

   @NonNull
   public static File getDataFile(){
      return new File(FileUtil2.getExternalFilesDirPath());

   }
}
