package de.talritor.box2d;

/**
 * An object intended for use in DoublyLinkedList.
 */
public class ListNode {
	protected ListNode next;
	protected ListNode prev;
	
	/**
	 * Creates a ListNode with no neighbors
	 */
	public ListNode() {
		// A new node is unlinked until a list inserts it.
		this.next=null;
		this.prev=null;
	}
}
