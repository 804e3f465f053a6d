/*
 * Checks the highscore board: it shows a stored list from the menu, displays an empty state,
 * records the score when the last cell ends, and closes through its reset button. store writes
 * entries straight into storage, and the board is read back by reflection from its rank, score and
 * date labels, seven rows in all. endGame passes every stage in the menu, then plays the ball over
 * the end of the last cell.
 */
package de.talritor.grm.gameparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import de.talritor.game.GameApp;
import de.talritor.game.GameTestBase;
import de.talritor.grm.sections.LevelSection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class HighscoreTest extends GameTestBase {
    private static final String KEY = "HIGH_SCORE_KEY", WHITE = "(1.0, 1.0, 1.0, 1.0)", RED = "(1.0, 0.0, 0.0, 1.0)";

    /** Stores a highscore list, one entry a score, dated 01/0i/24 by position. */
    static void store(float... scores) {
        // With eight scores the dates run from 01/00/24 to 01/07/24, which the expected rows use
        // to tell the entries apart.
        ArrayList<HighscorePart.HighScoreEntry> list = new ArrayList<>();
        for (int i = 0; i < scores.length; i++) {
            list.add(new HighscorePart.HighScoreEntry(scores[i], "01/0" + i + "/24"));
        }
        GameApp.context.storage.putObject(KEY, list);
    }

    @Test
    public void highscoreButtonShowsTheStoredBoardUntilItsResetButton() throws Exception {
        // Eight entries: the board lists the top seven, highest first, with 80.9 shown as 80 and
        // the lowest (5) left out, while storage keeps all eight.
        store(5f, 80.9f, 10f, 20f, 30f, 40f, 50f, 60f);
        HighscorePart board = (HighscorePart) GameApp.context.scores;
        tap(HIGHSCORE);
        frames(30);
        assertTrue(board.active);
        assertEquals(0f, menu().color.a, 0);
        assertEquals(Arrays.asList("1. 80 01/01/24", "2. 60 01/07/24", "3. 50 01/06/24", "4. 40 01/05/24",
                "5. 30 01/04/24", "6. 20 01/03/24", "7. 10 01/02/24"), rows());
        assertEquals(8, ((List<?>) GameApp.context.storage.read(KEY)).size());
        // Play is not taken while the board shows. The clock stays paused until the board's reset
        // button closes the board and the menu fades back in.
        tap(PLAY);
        assertTrue(GameApp.context.clock.isPaused());
        tap(BOARD_RESET);
        frames(30);
        assertFalse(board.active);
        assertEquals(1f, menu().color.a, 0);
        tap(PLAY);
        assertFalse(GameApp.context.clock.isPaused());
    }

    @Test
    public void anEmptyBoardShowsDashes() throws Exception {
        tap(HIGHSCORE);
        // With no stored list the first row shows dashes and the other six read as two spaces, the
        // joining spaces around empty texts. Showing the board writes nothing to storage.
        assertEquals(Arrays.asList("1. --- ---", "  ", "  ", "  ", "  ", "  ", "  "), rows());
        assertNull(GameApp.context.storage.read(KEY));
    }

    @Test
    public void lastCellEndsTheGameAndRecordsTheScore() throws Exception {
        store(1000f, 1f);
        endGame();
        LevelTimer clock = (LevelTimer) GameApp.context.clock;
        // The total time is sampled to show that the timer stops at the game end: ten more frames
        // leave it unchanged.
        float time = clock.totalTime;
        frames(10);
        assertEquals(time, clock.totalTime, 0);
        assertTrue(((Ball) GameApp.context.body).stopped);
        // The HUD root group fades to alpha 0 and the ending message is logged.
        assertEquals(0f, ((Group) field(GameApp.context.player, "root")).color.a, 0);
        assertTrue(messages().contains("You reached the end of\nGravity Racing Madness.\n An UNLIMETED version will available soon.\n"));
        int points = (int) GameApp.context.player.getPoints();
        assertTrue(points > 1);
        // The new score is dated today as MM/dd/yy and falls between 1000 and 1, so it becomes row
        // 2, drawn red while the other rows stay white.
        String today = new SimpleDateFormat("MM/dd/yy").format(new Date());
        List<String> board = Arrays.asList("1. 1000 01/00/24", "2. " + points + " " + today, "3. 1 01/01/24", "  ", "  ", "  ", "  ");
        assertEquals(board, rows());
        assertEquals(Arrays.asList(WHITE, RED, WHITE), colors());
        // After a restart the board lists the same rows but highlights none of them.
        restart();
        tap(HIGHSCORE);
        assertEquals(board, rows());
        assertEquals(Arrays.asList(WHITE, WHITE, WHITE), colors());
    }

    @Test
    public void boardResetAtGameEndRestartsPaused() throws Exception {
        endGame();
        // Resetting the board at the game end closes it and restarts from stage 1 in the paused
        // menu.
        tap(BOARD_RESET);
        frames(30);
        assertFalse(GameApp.context.scores.isActive());
        assertTrue(GameApp.context.clock.isPaused());
        assertEquals(1, GameApp.context.level.getCurrentSection().getIndex());
        assertEquals(1f, menu().color.a, 0);
    }

    /**
     * Passes every stage (paused), then plays: once the HUD is in, the ball is carried over the end
     * of the last cell.
     */
    private void endGame() {
        // Stages are passed while the current index is below the total, so the loop stops on the
        // last cell.
        while (GameApp.context.level.getCurrentSection().getIndex() < GameApp.context.level.getTotalSections()) {
            passStage();
        }
        LevelSection last = GameApp.context.level.getCurrentSection();
        // The ball is placed 0.2 before the last cell's end; Play and 50 frames bring the HUD in,
        // and the ball is carried 0.3 past the end before 40 frames let the board open.
        moveBall(last.getOriginX() + last.width() - 0.2f);
        tap(PLAY);
        frames(50);
        carry(last.getOriginX() + last.width() + 0.3f, 0.05f);
        frames(40);
        assertTrue(GameApp.context.scores.isActive());
    }

    private Group menu() throws Exception {
        return (Group) field(field(game, "menuPart"), "menuGroup");
    }

    private Label[][] labels() throws Exception {
        Object board = GameApp.context.scores;
        // Columns in order: rank, score and date, each an array indexed by row.
        return new Label[][] {(Label[]) field(board, "rankLabels"), (Label[]) field(board, "scoreLabels"), (Label[]) field(board, "dateLabels")};
    }

    private List<String> rows() throws Exception {
        Label[][] labels = labels();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Each row joins its three texts with single spaces, which is why empty rows read as
            // two spaces.
            rows.add(labels[0][i].getText() + " " + labels[1][i].getText() + " " + labels[2][i].getText());
        }
        return rows;
    }

    /** The text colour of the first three rows (the same in all three columns). */
    private List<String> colors() throws Exception {
        List<String> colors = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The score column's colour is the reference, and every column in the row must match
            // it.
            String color = field(labels()[1][i], "textColor").toString();
            for (Label[] column : labels()) {
                assertEquals(color, field(column[i], "textColor").toString());
            }
            colors.add(color);
        }
        return colors;
    }
}
