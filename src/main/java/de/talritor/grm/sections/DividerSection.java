package de.talritor.grm.sections;

import de.talritor.game.GameApp;

//Divider (Teiler) ist einen Abschnitt breit und wird als einfache Linie dargestellt.

public class DividerSection extends LevelSection {

	public DividerSection(int direction) {
		// Dividers always use index 0, so in sectionAt they never win over a marker.
		super(0, direction);
	}
	
	@Override
	protected Border createBorder() {
		// The border is one section wide and made of a single line segment.
		Border border = new Border(GameApp.config.SECTION_SIZE);
		border.addSegment(GameApp.config.SECTION_SIZE, 0, Border.SegmentType.line);
		return border;
	}
	
	@Override
	public float width() {
		return GameApp.config.SECTION_SIZE;
	}

}
