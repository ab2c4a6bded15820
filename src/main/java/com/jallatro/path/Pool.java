/*
 * Keeps ActionNodes for reuse under a key. take removes a random node and records this pool on it,
 * and put, reached through ActionNode.returnToPool, adds it back.
 */
package com.jallatro.path;

import java.util.ArrayList;
import java.util.Random;

public final class Pool {
	private ArrayList nodes = new ArrayList();
	public final long key;

	public Pool(long key, ActionNode... nodes) {
		this.key = key;
		for (int i = 0, c = nodes.length; i < c; i++) {
			this.nodes.add(nodes[i]);
		}
	}

	public final ActionNode take() {
		ActionNode n;
		// An empty pool yields null.
		if (this.nodes.size() == 0) {
			n = null;
		} else {
			// The index ranges over 0 to size-1, so every stored node is equally likely.
			int id = new Random().nextInt(this.nodes.size());
			n = (ActionNode) this.nodes.get(id);
			n.setPool(this);
			this.nodes.remove(id);
		}
		return n;
	}

	/**
	 * Duplicates are not checked, so returning a node twice stores it twice.
	 */
	public final void put(ActionNode node) {
		this.nodes.add(node);
	}
}
