/*
 * Takes the first java block of README.md, runs it snippet by snippet in a JShell that executes in
 * this JVM, and checks where the example's box ends up. The project classes and jbox2d go on the
 * shell's classpath from their code-source locations, so the example compiles against the same
 * builds the test uses.
 */
package de.talritor.box2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import jdk.jshell.JShell;
import jdk.jshell.Snippet;
import jdk.jshell.SnippetEvent;
import jdk.jshell.SourceCodeAnalysis.CompletionInfo;

import org.junit.Test;

/** Runs the README's library example, as printed, in jshell. */
public class ReadmeExampleTest {
    @Test
    public void readmeExampleSwingsTheBoxOnItsRod() throws Exception {
        String readme = new String(Files.readAllBytes(Paths.get(System.getProperty("basedir"), "README.md")),
                StandardCharsets.UTF_8);
        // Takes everything between the first ```java line and the next fence. A README without
        // such a block fails at index 1.
        String code = readme.split("```java\n", 2)[1].split("```", 2)[0];
        try (JShell shell = JShell.builder().executionEngine("local").build()) {
            shell.addToClasspath(Paths.get(PhysicsFactory.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
            shell.addToClasspath(Paths.get(org.jbox2d.dynamics.World.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
            // The appended expression reads the example's box variable, so the README must define
            // one. Its value is the last snippet's value.
            code += "box.getPosition().len() + \" \" + box.getPosition().y;";
            String value = null;
            while (!code.isBlank()) {
                // analyzeCompletion splits off one complete snippet at a time, and the loop ends
                // when only whitespace is left.
                CompletionInfo info = shell.sourceCodeAnalysis().analyzeCompletion(code);
                for (SnippetEvent event : shell.eval(info.source())) {
                    assertEquals(info.source(), Snippet.Status.VALID, event.status());
                    assertNull(info.source(), event.exception());
                    value = event.value();
                }
                code = info.remaining();
            }
            // JShell shows a String value in quotes, so the quotes are stripped before splitting
            // length and y.
            String[] lengthAndY = value.replace("\"", "").split(" ");
            assertEquals(2, Float.parseFloat(lengthAndY[0]), 0.01f);
            // Being 2 from the origin means the rod holds the box, and y below -1 means it has
            // swung well down.
            assertTrue(value, Float.parseFloat(lengthAndY[1]) < -1);
        }
    }
}
