"""Rewrites aapt2-only syntax in an unpacked AAR's res folder into what aapt v1 reads."""
import pathlib, re, sys

res = pathlib.Path(sys.argv[1])
# framework-res.apk is API 29: folders for newer APIs name attributes it lacks
for d in list(res.iterdir()):
    v = re.search(r'-v(\d+)', d.name)
    if v and int(v.group(1)) > 29:
        for f in d.iterdir():
            f.unlink()
        d.rmdir()
values = [f for f in res.glob('values*/*.xml')]
macros = {}
for f in values:
    for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', f.read_text(), re.S):
        macros[name] = body.strip()


def styleable(m):
    return re.sub(r'<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*"[^>]*)>|'
                  r'<attr\b([^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"([^>]*)>',
                  lambda a: '<attr' + ''.join(x or '' for x in a.groups()) + '>', m.group(0))


for f in res.rglob('*.xml'):
    t = o = f.read_text()
    if f.parent.name.startswith('values'):
        t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
        t = re.sub(r'<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
        t = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, t, flags=re.S)
    for _ in range(3):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    if f.parent.name.startswith('layout'):
        t = t.replace('"@id/', '"@+id/')
    if t != o:
        f.write_text(t)
