package unnamed;

/**
 * An operator over an upstream source: keeps the Subscribable given at construction in a final
 * field, which the operators read as source or as context.
 *
 * @param <T> the type of the upstream's values
 * @param <U> the type of the values this operator emits
 */
public abstract class BaseShareTask<T, U> extends SingleSource<U> {

	public final Subscribable<T> context;

	public final Subscribable<T> source;

	public BaseShareTask(Subscribable<T> context) {
		this.context = context;
		this.source = context;
	}

}
