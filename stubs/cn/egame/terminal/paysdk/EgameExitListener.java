// Stand-in for the China Telecom billing SDK's exit dialog listener (a billing service, not rebuilt here).
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
