/*
 * Keeps a set of listeners, each wrapped in a TypedHandler made for a given Looper. Subclasses
 * decide how holders are built, which listeners receive dispatches and how to react when the set
 * changes. dispatch sends a Message through each accepted holder, so each listener is reached
 * through its own holder. Every method that touches the set is synchronized on the registry, and
 * listeners count as duplicates only when they are the same reference.
 */
package com.amap.api.services.support;

import android.os.Looper;
import android.os.Message;

import java.util.HashSet;
import java.util.Iterator;

public abstract class ListenerRegistry<T>
{
    /**
     * Guarded by this object's monitor; every method that reads or changes it is synchronized.
     */
    public final HashSet<TypedHandler<T>> listeners;
    public volatile boolean active;

    public ListenerRegistry()
    {
     listeners = new HashSet<>();
     active = false;
    }

    public final synchronized void clear()
    {
        listeners.clear();
    }

    /**
     * Returns a new set holding the wrapped listeners, so later changes to the registry do not
     * affect it.
     */
    public final synchronized HashSet<T> getKeys()
    {
        HashSet<T> lsnrs_result = new HashSet<>();

        Iterator<TypedHandler<T>> iterator = listeners.iterator();
        Iterator<TypedHandler<T>> iterator_a = iterator;
        while(iterator_a.hasNext())
        {
            TypedHandler<T> next = iterator_a.next();
            lsnrs_result.add(next.listener);
            iterator_a = iterator;
        }

        return lsnrs_result;
    }

    public final synchronized int size()
    {
        return listeners.size();
    }

    /**
     * accepts is called while the lock is held, for every holder on each dispatch.
     */
    public final synchronized void dispatch(int what, Object object)
    {
        HashSet<TypedHandler<T>> lsnrs = listeners;
        Iterator<TypedHandler<T>> i = lsnrs.iterator();
        while(i.hasNext())
        {
            TypedHandler<T> next = i.next();
            if(accepts(next.listener))
            {
                Message message = next.obtainMessage(what, object);
                message.sendToTarget();
            }
        }
    }

    /**
     * Matches by reference. A null or unknown listener returns false and does not call onChanged.
     */
    public final synchronized boolean remove(T esEntity2)
    {
        TypedHandler<T> esEntityHolder = null;
        if (esEntity2 != null)
        {
            HashSet<TypedHandler<T>> i = listeners;
            for (TypedHandler<T> inode : i)
            {
                TypedHandler<T> node = inode;
                if (node.listener == esEntity2)
                {
                    esEntityHolder = node;
                    break;
                }
            }
        }

        if(esEntityHolder != null)
        {
            listeners.remove(esEntityHolder);
            onChanged();
            return true;
        }

        return false;
    }

    public abstract TypedHandler<T> createHolder(T esEntity, Looper esMessageChannel);

    public abstract boolean accepts(T esEntity2);

    public abstract void onChanged();

    /**
     * A null key returns false without calling onChanged. A listener that is already registered
     * returns false but still calls onChanged.
     */
    public final synchronized boolean add(T key, Looper looper)
    {
        if(key != null)
        {
            HashSet<TypedHandler<T>> lsnrs = listeners;
            Iterator<TypedHandler<T>> i2 = lsnrs.iterator();
            TypedHandler<T> holder = null;
            while(i2.hasNext())
            {
                TypedHandler<T> holder_a = i2.next();
                if(holder_a.listener == key)
                {
                    holder = holder_a;
                    break;
                }
            }

            if(holder == null)
            {
                lsnrs.add(createHolder(key, looper));
                onChanged();
                return true;
            }

            onChanged();
            return false;
        }

        return false;
    }
}
