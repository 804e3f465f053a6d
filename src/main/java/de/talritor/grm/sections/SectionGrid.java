package de.talritor.grm.sections;

import de.talritor.game.GameApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//2D-Grid aus Leveln, um effektiv und unabhängig von der Sprungrichtung über Cell-Keys auf
//die Sektionen zugreifen zu können

public class SectionGrid {
	private List cells = new ArrayList(100);
	private HashMap cellRows = new HashMap(); //Cell-Key -> Zeile
	private LevelSection[][] sections;
	private LevelSection[][] markers;
	private LevelSection[][] spares;
	
	public SectionGrid(int[][] layout, long seed) {
		sections = new LevelSection[layout.length][];
		markers = new LevelSection[layout.length][];
		spares = new LevelSection[layout.length][];
		//alle Zeilen (Levels) durchlaufen. Zeile=Reihe -> y-Achse
		int nextCellKey = 1;
		for (int y = 0; y < layout.length; y++) {
			// Even rows run left to right (dir 1) and odd rows run right to left, so cell keys
			// snake through the grid.
			int dir = ((y % 2) == 0) ? 1 : -1;
			int[] row = layout[y];
			sections[y] = new LevelSection[row.length];
			markers[y] = new LevelSection[row.length];
			spares[y] = new LevelSection[row.length];
			int x = dir == 1 ? 0 : (row.length - 1);  //Richtung 1: ab Zeilenanfang, sonst ab Zeilenende
			boolean spaceFound = true;
			while (dir == 1 ? (x < row.length) : (x >= 0)) {  //linksbegrenzt: x=x+1, rechtsbegrenzt: x=x-1
				//Zelle: Teiler plus Hindernis mit eigenem Cell-Key
				if (row[x] > 0) {
					sections[y][x] = new DividerSection(dir);
					// Column x starts at (x - 1) * SECTION_SIZE, so column 0 lies one section left
					// of 0. For example, x=3 with size 50 gives 100.
					sections[y][x].initialize((x - 1) * GameApp.config.SECTION_SIZE);
					ObstacleSection cell = new ObstacleSection(nextCellKey, dir, seed);
					markers[y][x] = cell;
					markers[y][x].initialize((x - 1) * GameApp.config.SECTION_SIZE);
					cells.add(cell);
					// Keys start at 1 and rise by one in traversal order, which is why cellAt
					// reads index key - 1.
					cellRows.put(nextCellKey, y);
					nextCellKey++;
				}
				//Lücke: nur die erste behält die Zeilenrichtung
				if (row[x] == 0) {
					// Only the first gap met in traversal order keeps the row direction. Every
					// later gap gets the opposite direction.
					sections[y][x] = new DividerSection(spaceFound ? dir : -dir);
					sections[y][x].initialize((x - 1) * GameApp.config.SECTION_SIZE);
					spaceFound = false;
				}
				x = dir == 1 ? (x + 1) : (x - 1);
			}
		}
	}
	
	public LevelSection sectionAt(float x, int cellKey, int checkpointIndex) {
		int row = rowOf(cellKey);
		// This is the inverse of the placement offset. For example, x=120 with size 50 gives
		// floor(2.4)+1 = 3. Negative x clamps to column 0, and an index past the row end throws.
		int idx = x < 0 ? 0 : ((int)Math.floor(x / GameApp.config.SECTION_SIZE) + 1);
		LevelSection c = markers[row][idx];
		// The marker is returned only while its index is at least checkpointIndex. Otherwise the
		// divider in the same column is returned.
		if(c == null || c.getIndex() < checkpointIndex)
			return sections[row][idx];
		return c;
	}
	
	public int rowOf(int cellKey) {
		// An unknown key yields null, and unboxing it throws a NullPointerException.
		return (Integer)(cellRows.get(cellKey));
	}
	
	public LevelSection cellAt(int key) {
		return (LevelSection)(cells.get(key - 1));
	}
	
	public void dispose() {
		// Markers are the same objects as cells, so disposing cells covers them.
		for(Iterator it = cells.iterator(); it.hasNext();)
			((LevelSection)it.next()).dispose();
		cells.clear();
	    cellRows.clear();
	    for(int i = 0; i < sections.length; i++)
	    	for(int j = 0; j < sections[i].length; j++)
	    		if(sections[i][j] != null)
	    			sections[i][j].dispose();
	}
}
