/*
 * Answer codes for YorNDia, which its handlers pass to gotYes.
 */
package Toolkit;

import java.io.Serializable;

public interface YorNListener extends Serializable {
	int yes = 0;
	int no = 1;
	int cancel = 2;

	void gotYes(int answer);
}
