"""Rewrites an AAR's values and layout XML for Debian's aapt (see build/android.sh)."""
import re
import sys

for path in sys.argv[1:]:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    out = re.sub(r'^.*android:lStar.*\n', '', text, flags=re.M)
    out = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', out)
    out = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', out)

    def dedupe(match):
        seen = set()
        lines = []
        for line in match.group(0).split("\n"):
            name = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if name:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            lines.append(line)
        return "\n".join(lines)

    out = out.replace('"@id/', '"@+id/')
    out = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', out)
    out = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, out, flags=re.S)
    if out != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(out)
