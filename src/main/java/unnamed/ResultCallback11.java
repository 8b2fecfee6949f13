package unnamed;

/**
 * Result callback interface
 */
public interface ResultCallback11 {
	/**
	 * Called with the result
	 * 
	 * @param progressDelegate
	 */
	public void onResult(ProgressDelegate progressDelegate);
}
