/*
 * Declares the options, limit and resolver accessors a decode configuration exposes on top of
 * ServerBase.
 */
package unnamed;

public interface DecodeConfig extends ServerBase {
   ServerHolder getOptions();

   int getLimit();

   HttpHeaders getResolver();
}
