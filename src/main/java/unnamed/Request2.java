package unnamed;

public abstract interface Request2 {

  public abstract void clear();

  public abstract boolean isRunning();

  public abstract void begin();

  /**
   * Returns true if the request has been completed.
   */
  public abstract boolean isComplete();

  public abstract boolean isCancelled();


  public abstract boolean isEquivalentTo(Request2 other);

  /**
   * Returns true if a resource has been set.
   */
  public abstract boolean isResourceSet();


  public abstract void pause();
}
