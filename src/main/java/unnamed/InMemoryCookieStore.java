/*
 * Keeps cookies in memory in a set ordered by CookieComparator, guarded by one read-write lock.
 * getCookies and toString work under the read lock, while add and removeExpired change the set
 * under the write lock. Cookies the comparator treats as equal share one slot, so adding one
 * replaces the other.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A class thread-safe implementation of CookieStore interface.
 */
public class InMemoryCookieStore implements CookieStore, Serializable {

	private static final long serialVersionUID = -7581093305228232025L;
	// the in-memory representation of cookies
	public final TreeSet<Cookie> cookies;

	// the global lock for thread-safe
	public final ReadWriteLock lock;

	public InMemoryCookieStore() {
		cookies = new TreeSet<>(new CookieComparator());
		lock = new ReentrantReadWriteLock();
	}

	@Override
	public List<Cookie> getCookies() {
		lock.readLock().lock();
		try {
			// Returns a copy so callers can iterate without holding the lock; an empty store gives
			// an empty list.
			return new ArrayList<Cookie>(cookies);
		} finally {
			lock.readLock().unlock();
		}
	}

	@Override
	public boolean removeExpired(Date date) {
		lock.writeLock().lock();
		try {
			boolean mutated = false;
			for (Iterator<Cookie> i = cookies.iterator(); i.hasNext();) {
				Cookie cookie = i.next();
				if (cookie.isExpired(date)) {
					i.remove();
					mutated = true;
				}
			}
			return mutated;
		} finally {
			lock.writeLock().unlock();
		}
	}

	@Override
	public void add(Cookie cookie) {

		// A null cookie is ignored before any locking.
		if (cookie == null) {
			return;
		}

		lock.writeLock().lock();

		try {
			// Removing first drops any stored cookie the comparator treats as equal, so passing an
			// already expired cookie erases the stored one without storing the new one.
			cookies.remove(cookie);

			if (!cookie.isExpired(new Date())) {
				cookies.add(cookie);
			}
		} finally {
			lock.writeLock().unlock();
		}
	}

	@Override
	public String toString() {
		lock.readLock().lock();
		try {
			return cookies.toString();
		} finally {
			lock.readLock().unlock();
		}
	}
}
