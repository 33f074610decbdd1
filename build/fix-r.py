"""Puts android:lStar back into R.styleable.ColorStateListItem of each generated R.java.

build/fix-values.py drops android:lStar (API 31) from the AARs' resources because Debian's aapt
links against framework-res of API 29; androidx.core's classes still read
R.styleable.ColorStateListItem_android_lStar, and Robolectric's framework (API 35) has the attr.
"""
import re
import sys

LSTAR = 0x01010647  # android.R.attr.lStar

for path in sys.argv[1:]:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', text)
    if not m or "ColorStateListItem_android_lStar" in text:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    text = text[:m.start(2)] + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + text[m.end(2):]

    def shift(f):
        i = int(f.group(2))
        return f.group(1) + str(i + 1 if i >= pos else i) + ";"

    text = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);', shift, text)
    text = text.replace("public static final int ColorStateListItem_alpha",
                        "public static final int ColorStateListItem_android_lStar = %d;\n"
                        "        public static final int ColorStateListItem_alpha" % pos, 1)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)
