/*
 * Declares a custom check of data against a file under given options.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileVerifier<T> {

  /**
   * 自定义验证
   *
   * @param verifyData 需要验证的数据
   */
  boolean verify(@NonNull T verifyData, @NonNull File file, @NonNull Options option);

}
