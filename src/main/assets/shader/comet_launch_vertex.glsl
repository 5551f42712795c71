#version 300 es
// One quad over the whole surface; the fragment shader gets the clip-space position.
uniform mat4 vMatrix;
in vec4 vPosition;
out vec2 vCoord;

void main() {
    gl_Position = vMatrix * vPosition;
    vCoord = vPosition.xy;
}
