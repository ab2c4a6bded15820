/*
 * Holds an ordered array of move commands and chooses which one runs next. nextCommand steps up or
 * down the array from the previous command, following that command's direction and remembering it
 * across calls. findIdleCommand, findTimedCommand and randomCommand pick a command by subtype or
 * at random. A Pool's take sets the node's pool, which returnToPool needs before it can put the
 * node back.
 */
package com.jallatro.path;

public final class ActionNode {
	private Direction direction = null;
	private Pool pool = null;
	final MoveCommand[] commands;

	public ActionNode(MoveCommand... commands) {
		this.commands = commands;
	}

	/**
	 * Returns the first IdleCommand in array order, or null when there is none.
	 */
	public final MoveCommand findIdleCommand() {
		MoveCommand command = null;
		for (int i = 0, c = this.commands.length; i < c; i++) {
			if (this.commands[i] instanceof IdleCommand) {
				command = this.commands[i];
				break;
			}
		}
		return command;
	}

	/**
	 * Finds old's index by equals, or uses 0 if old is absent, then moves one step in the
	 * remembered direction, clamped to the array's ends. Example with three commands: old at index
	 * 2 with Next stays at 2, and old at 0 with Front stays at 0. A null old restarts at the first
	 * command.
	 */
	public final MoveCommand nextCommand(MoveCommand old) {
		if (old != null) {
			int id = 0;
			for (int i = 0, c = this.commands.length; i < c; i++) {
				if (this.commands[i].equals(old)) {
					id = i;
					break;
				}
			}
			// Same leaves the stored direction unchanged; if none was stored yet, the switch below
			// leaves the index where it is.
			if (old.direction != Direction.Same) {
				this.direction = old.direction;
			}
			// Random is replaced by Next or Front at even odds, so Random is never what stays
			// stored.
			if (old.direction == Direction.Random) {
				if (Math.random() > 0.5) {
					this.direction = Direction.Next;
				} else {
					this.direction = Direction.Front;
				}
			}
			// A stored Current, or no stored direction yet, matches no case and keeps the index.
			switch (this.direction == null ? Direction.Same : this.direction) {
			case Next:
				if (id < this.commands.length - 1) {
					id++;
				}
				break;
			case Front:
				if (id > 0) {
					id--;
				}
				break;
			}
			return this.commands[id];
		}
		return this.commands[0];
	}

	public final void setPool(Pool pool) {
		this.pool = pool;
	}

	public final MoveCommand findTimedCommand() {
		MoveCommand command = null;
		for (int i = 0, c = this.commands.length; i < c; i++) {
			if (this.commands[i] instanceof TimedCommand) {
				command = this.commands[i];
				break;
			}
		}
		return command;
	}

	public final void returnToPool() {
		this.pool.put(this);
	}

	public final MoveCommand randomCommand() {
		// Math.random stays below 1, so the index falls in 0 to length-1.
		int id = (int) (Math.random() * this.commands.length);
		return this.commands[id];
	}
}
