/*
 * Opens a 480 by 320 desktop window and draws two textured grid meshes from GridMeshBuilder each
 * frame. The first is a quad two units wide; the second is a strip 64 units wide whose top edge
 * follows a cosine height curve. create must run first, because it builds the camera, meshes and
 * texture that render draws and dispose frees. The camera drifts along z as elapsed time grows.
 */
package de.talritor.box2d;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class DemoGame extends Game {
    private PerspectiveCamera camera;
    private float aspect = 0.0f;
    private Mesh[] meshes = null;
    private Texture texture = null;
    private float elapsed = 0;

    public static final void main(String[] args) {
        new LwjglApplication(new DemoGame(), "DemoGame", 480, 320, false);
    }

    @Override
    public void create() {
        // Height over width: the 480 by 320 window gives 0.667, so the camera view spans 12 by 8
        // units.
        aspect = (float) (Gdx.graphics.getHeight()) / (Gdx.graphics.getWidth());
        camera = new PerspectiveCamera(45, 12, 12 * aspect);

        meshes = new Mesh[2];

        float[] heightMap = new float[129];
        for (int i = 0; i < heightMap.length; i++)
            heightMap[i] = 10.0f + (float) Math.cos(Math.PI * i / heightMap.length) * 2.0f;

        GridMeshBuilder builder = new GridMeshBuilder();
        meshes[0] = builder.generate(2.0f, 10.0f, -2.0f, -4.0f, new float[] { 10.0f, 10.0f }, 1, 1, 1, 256, 256,
                new float[] { 0, 0, 1, 1 });
        meshes[1] = builder.generate(64.0f, 10.0f, 0.0f, -4.0f, heightMap, 4, 1, 1, 256, 256, new float[] { 0, 0, 1, 1 });

        texture = new Texture(Gdx.files.internal("data/test.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    }

    @Override
    public void render() {
        super.render();
        elapsed += Gdx.graphics.getDeltaTime();
        // z cycles from 10 up to just under 12.5 every 10 seconds; after 13 seconds it is 3 / 4 +
        // 10 = 10.75.
        camera.position.set(4.0f, aspect * 4, elapsed % 10.0f / 4.0f + 10.0f);
        camera.update();
        camera.apply(Gdx.gl10);

        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
        texture.bind();

        for (Mesh mesh : meshes) {
            // Each call draws all of the mesh's indices from offset 0.
            mesh.render(GL10.GL_TRIANGLE_STRIP, 0, mesh.getNumIndices());
            mesh.render(GL10.GL_TRIANGLE_STRIP, 0, mesh.getNumIndices());
        }
    }

    @Override
    public void dispose() {
        texture.dispose();
        for (Mesh mesh : meshes) {
            mesh.dispose();
        }
    }
}
