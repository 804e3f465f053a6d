package de.talritor.box2d;

import java.util.Iterator;

/**
 * A simple DoublyLinkedList implementation based on the properties of {@link ListNode}.
 */
public class DoublyLinkedList<T> implements Iterable<T> {
	/**
	 * next links run from last toward first. Adding at the front makes the new node first; adding
	 * at the end makes it last.
	 */
	private ListNode first = null;
	private ListNode last = null;

	/**
	 * A hidden cursor used for traversing the DoublyLinkedList
	 */
	ListNode cursor = null;
	// A single iterator instance is reused by every call to iterator()
	private Iterator sharedIterator=new NodeIterator(this);

	/**
	 * Adds a ListNode to the beginning of the list. If the list is empty, this
	 * method will behave the exact same as {@link DoublyLinkedList#addLast(ListNode)}.
	 */
	public void addFirst(ListNode node) {
		if (first == null) {
			first = node;
			last = node;
		} else {
			// Links node after the current first via next, then makes it the new first.
			insertAfter(node, first);
		}
	}

	/**
	 * Inserts a ListNode node before ListNode p.
	 *
	 * @param node the node to be inserted.
	 * @param p the node to be inserted next to.
	 */
	public void insertBefore(ListNode node, ListNode p) {

		// Links node on the prev side of p. If p was last, node becomes the new last.
		node.next = p;
		node.prev = p.prev;
		if (node.prev != null)
			node.prev.next = node;

		p.prev = node;
		if (last == p)
			last = node;

	}

	/**
	 * A synonym for {@link DoublyLinkedList#addFirst(ListNode)}.
	 * 
	 * @param node the node to add
	 */
	public void prepend(ListNode node) {
		this.addFirst(node);
	}

	/**
	 * This method inserts the next node after a specified node.
	 * @param node the node to insert after p.
	 * @param p the node to insert after.
	 */
	public void insertAfter(ListNode node, ListNode p) {
		node.prev = p;
		node.next = p.next;
		if (node.next != null) {
			node.next.prev = node;
		}
		p.next = node;
		if (p == first) {
			first = node;
		}
	}

	/**
	 * This method adds a node to the end of the list.
	 *
	 * @param p the ListNode p.
	 */
	public void addLast(ListNode p) {
		if (this.last == null) {
			this.last = p;
			this.first = p;
		} else {
			insertBefore(p,this.last);
		}

	}

	/**
	 * Clears the DoublyLinkedList.
	 */
	public void clear() {
		// Reuses the shared cursor, so any running iteration ends after this.
		cursor = this.last;
		ListNode tmp;

		while (cursor != null) {
			tmp = cursor.next;

			cursor.prev = null;
			cursor.next = null;
			cursor = tmp;
		}

		this.last = null;
		this.first = null;

	}

	/**
	 * Removes ListNode p from the DoublyLinkedList and performs the
	 * necessary bookkeeping.
	 *
	 * @param p the ListNode to be removed.
	 */
	public void remove(ListNode p) {
		// Both ends move along the next direction toward the remaining nodes; p's own links are
		// left as they are.
		if (p == this.last)
			this.last = p.next;

		if (p == this.first)
			this.first = p.prev;

		if (p.next != null)
			p.next.prev = p.prev;

		if (p.prev != null)
			p.prev.next = p.next;

	}

	/**
	 * Returns the DoublyLinkedList's last node.
	 * @return the last node
	 */
	public ListNode getLast() {
		return this.last;
	}

	/**
	 * Returns the DoublyLinkedList's first node.
	 * @return the first node
	 */
	public ListNode getFirst() {
		return this.first;
	}

	@Override
	public Iterator<T> iterator() {
		// Resets the shared cursor and returns the single shared iterator, so nested or concurrent
		// iterations interfere with each other.
		this.cursor=this.last;
		return this.sharedIterator;
	}
}
