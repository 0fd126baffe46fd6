package theme

import group.deny.reader.config.Theme

/** A reader theme drawn on a texture picture rather than a plain colour; the reader's lists colour their rows for it. */
interface TextureTheme : Theme
