/*
 * Walks a DoublyLinkedList by reading and advancing the list's own cursor field along next links,
 * so the iteration state lives in the list rather than here.
 */
package de.talritor.box2d;

import java.util.Iterator;

class NodeIterator implements Iterator{
	final DoublyLinkedList list;
	NodeIterator(DoublyLinkedList list){
		this.list=list;
	}

	public ListNode nextNode() {
		ListNode p=list.cursor;
		list.cursor=list.cursor.next;
		return p;
	}

	@Override
	public boolean hasNext() {
		return list.cursor != null;
	}

	@Override
	public Object next() {
		return this.nextNode();
	}

	@Override
	public void remove(){
		throw new IllegalAccessError();
	}
}
