#version 150

uniform sampler2D DiffuseSampler;
uniform float Fade;

in vec2 texCoord;

out vec4 fragColor;

// Maps brightness to a cold-to-hot ramp and blends it over the scene by Fade.
void main() {
    vec3 color = texture(DiffuseSampler, texCoord).rgb;
    float heat = dot(color, vec3(0.299, 0.587, 0.114));
    vec3 cold = vec3(0.04, 0.05, 0.35);
    vec3 warm = vec3(0.85, 0.1, 0.45);
    vec3 hot = vec3(1.0, 0.9, 0.2);
    vec3 thermal = heat < 0.5 ? mix(cold, warm, heat * 2.0) : mix(warm, hot, heat * 2.0 - 1.0);
    fragColor = vec4(mix(color, thermal, Fade), 1.0);
}
