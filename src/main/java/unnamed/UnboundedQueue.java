/*
 * Unbounded linked queue that starts with a dummy node shared by both ends. offer() atomically
 * swaps a new node in as producerNode, so concurrent offers each get a distinct predecessor, and
 * then links that predecessor to it. poll() follows the next link from consumerNode, takes and
 * clears the value, and makes that node the new dummy.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class UnboundedQueue<T> implements NullablePollable<T> {//无边界队列
    public final AtomicReference<Node<T>> producerNode = new AtomicReference<>();

    public final AtomicReference<Node<T>> consumerNode = new AtomicReference<>();

    public UnboundedQueue() {
        Node<T> node = new Node<>();
        setConsumerNode(node);
        swapProducerNode(node);
    }

    @Override
    public void clear() {
        while (poll() != null && !isEmpty()); // NOPMD
    }

    @Override
    public boolean isEmpty() {
        // Empty means both ends point at the same dummy node.
        return getConsumerNode() == getProducerNode();
    }

    public Node<T> swapProducerNode(Node<T> node) {
        return producerNode.getAndSet(node);
    }

    public Node<T> getConsumerNode() {
        return consumerNode.get();
    }

    public Node<T> loadConsumerNode() {
        return consumerNode.get();
    }

    public Node<T> getProducerNode() {
        return producerNode.get();
    }

    public void setConsumerNode(Node<T> node) {
        consumerNode.lazySet(node);
    }

    @Override
    public boolean offer(T t) {
        Objects.requireNonNull(t, "Null is not a valid element");
        Node<T> node = new Node<>(t);
        Node<T> prevNode = swapProducerNode(node);
        // Between the swap and this link, the new node is already the producer node but not yet
        // reachable from the consumer side.
        prevNode.setNext(node);
        return true;
    }

    @Override
    @Nullable
    public T poll() {
        Node<T> currConsumerNode = loadConsumerNode();
        Node<T> nextNode = currConsumerNode.getNext();

        if (nextNode != null) {
            // The value is cleared so the node, now the dummy, no longer holds the element.
            T nextValue = nextNode.consumeValue();
            setConsumerNode(nextNode);
            return nextValue;
        }
        else if (currConsumerNode != getProducerNode()) {
            // The producer has swapped in a node but not linked it yet, so this spins until the
            // link appears.
            do {
                nextNode = currConsumerNode.getNext();
            }
            while (nextNode == null);

            T nextValue = nextNode.consumeValue();
            setConsumerNode(nextNode);
            return nextValue;
        }

        // Returns null only when the consumer node is also the producer node.
        return null;
    }

    /**
     * The node's own AtomicReference value is its next pointer, so no separate field is needed.
     */
    public static final class Node<E> extends AtomicReference<Node<E>> {
        private static final long serialVersionUID = 2404266111789071508L;

        public E value;

        public Node() {}

        public Node<E> getNext() {
            return get();
        }

        public E getValue() {
            return value;
        }

        public E consumeValue() {
            E v = getValue();
            setValue(null);
            return v;
        }

        public void setNext(Node<E> node) {
            lazySet(node);
        }

        public void setValue(E value) {
            this.value = value;
        }

        public Node(E val) {
            setValue(val);
        }
    }
}
