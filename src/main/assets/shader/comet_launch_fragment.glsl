#version 300 es
// Draws the centre circle and up to three comets in vColor. Lengths are in units of half the
// short edge. Each comet is a round head at vCircleDefaultRadius + vTranslate[i] from the circle
// centre, with a tail of vLength[i] tapering back towards the circle. Without a direction the
// comets are rings around the circle; UP/DOWN/LEFT/RIGHT move the circle vStartShift towards the
// opposite edge and launch the comets along the direction; VERTICAL launches them up and down.
precision mediump float;

uniform vec2 vSize;
uniform vec2 vCircleTranslation;
uniform float vCircleStartRadius;
uniform float vCircleDefaultRadius;
uniform float vRadius[3];
uniform float vTranslate[3];
uniform float vAlpha[3];
uniform float vLength[3];
uniform vec4 vColor;
uniform int vNum;
uniform int vOrientation;
uniform int vDirection;
uniform float vStartShift;

in vec2 vCoord;
out vec4 fragColor;

const float EDGE = 0.01;

vec2 launchAxis() {
    if (vDirection == 1) {
        return vec2(0.0, 1.0);
    }
    if (vDirection == 2) {
        return vec2(0.0, -1.0);
    }
    if (vDirection == 3) {
        return vec2(-1.0, 0.0);
    }
    if (vDirection == 4) {
        return vec2(1.0, 0.0);
    }
    return vOrientation == 1 ? vec2(0.0, 1.0) : vec2(1.0, 0.0);
}

void main() {
    vec2 p = vCoord * vSize / min(vSize.x, vSize.y);
    vec2 axis = launchAxis();
    // Translations come in screen pixels scaled down, so y points down there.
    vec2 center = vCircleTranslation * vec2(1.0, -1.0);
    if (vDirection >= 1 && vDirection <= 4) {
        center -= axis * vStartShift;
    }
    vec2 d = p - center;
    float coverage = 1.0 - smoothstep(vCircleStartRadius - EDGE, vCircleStartRadius, length(d));

    for (int i = 0; i < 3; i++) {
        if (i >= vNum) {
            break;
        }
        float along;
        float across;
        if (vDirection == 0) {
            along = length(d);
            across = 0.0;
        } else {
            along = dot(d, axis);
            if (vDirection == 5) {
                along = abs(along);
            }
            across = dot(d, vec2(axis.y, -axis.x));
        }
        float head = vCircleDefaultRadius + vTranslate[i];
        float tail = max(vLength[i], 0.0001);
        float behind = clamp(head - along, 0.0, vLength[i]);
        float radius = vRadius[i] * (1.0 - behind / tail);
        float dist = length(vec2(along - (head - behind), across));
        float comet = (1.0 - smoothstep(radius - EDGE, radius, dist)) * (1.0 - 0.5 * behind / tail);
        coverage = max(coverage, comet * vAlpha[i]);
    }
    fragColor = vec4(vColor.rgb, vColor.a * coverage);
}
