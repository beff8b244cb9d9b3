CREATE TABLE Artists (_id INTEGER PRIMARY KEY, external_id TEXT, title TEXT, subtitle TEXT, photo_credit TEXT, photo_credit2 TEXT, photo_suffix TEXT, photo_suffix2 TEXT, description TEXT, country TEXT, style TEXT, link1 TEXT, link2 TEXT, link3 TEXT, link4 TEXT, link5 TEXT, link6 TEXT, generic1 TEXT, generic2 TEXT, generic3 TEXT, generic4 TEXT, generic5 TEXT, generic6 TEXT, tags TEXT, sort_order INTEGER);
CREATE TABLE Events (_id INTEGER PRIMARY KEY, external_id TEXT, title TEXT, subtitle TEXT, photo_credit TEXT, photo_credit2 TEXT, photo_suffix TEXT, photo_suffix2 TEXT, description TEXT, link1 TEXT, link2 TEXT, link3 TEXT, link4 TEXT, link5 TEXT, link6 TEXT, generic1 TEXT, generic2 TEXT, generic3 TEXT, generic4 TEXT, generic5 TEXT, generic6 TEXT, tags TEXT, sort_order INTEGER);
CREATE TABLE Venues (_id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, gps_latitude REAL, gps_longitude REAL, pin_image TEXT, pin_color TEXT, is_rateable INTEGER, sort_order INTEGER);
CREATE TABLE Shows (_id INTEGER PRIMARY KEY, object_id INTEGER, object_type INTEGER, venue_id INTEGER, ref_date TEXT, date_start TEXT, time_start TEXT, date_end TEXT, time_end TEXT, link_ticket TEXT, price TEXT, tags TEXT, sort_order INTEGER);
CREATE TABLE Performances (_id INTEGER PRIMARY KEY, show_id INTEGER, artist_id INTEGER, date_start TEXT, time_start TEXT, date_end TEXT, time_end TEXT);
CREATE TABLE ShowsTags (object_id INTEGER, tag_id INTEGER);
CREATE TABLE Tags (_id INTEGER PRIMARY KEY, external_id TEXT, object_type INTEGER, title TEXT, color TEXT, is_visible_list INTEGER, is_visible_page INTEGER);
CREATE TABLE Texts (_id INTEGER, type INTEGER DEFAULT 0, value TEXT, PRIMARY KEY (_id, type));
CREATE TABLE AppConfiguration (config_key TEXT PRIMARY KEY, value TEXT);
CREATE VIEW ShowsExtended AS
SELECT Shows.*, Events.title AS object_title, Events.photo_suffix AS object_photo_suffix, Events.generic6 AS object_generic6
FROM Shows JOIN Events ON Shows.object_type = 0 AND Shows.object_id = Events._id
UNION ALL
SELECT Shows.*, Artists.title, Artists.photo_suffix, Artists.generic6
FROM Shows JOIN Artists ON Shows.object_type = 2 AND Shows.object_id = Artists._id;
