/*
 * Describes one ordered food for sending: its name, sequence id, quantity and the chosen option
 * groups, each stored as passed.
 */
package com.galradex.item.baro;

import java.util.List;

public class BaroSend_Food {
	public String food_nm;
	public int food_seq;
	public int food_num;
	public List<BaroSend_FoodGroup> food_group;
	
	public BaroSend_Food(String _food_nm,
			int _food_seq,
			int _food_num,
			List<BaroSend_FoodGroup> _food_group
			){
		food_nm = _food_nm;
		food_seq = _food_seq;
		food_num = _food_num;
		food_group = _food_group;
	}
}
